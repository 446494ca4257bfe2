/*
 * Uses reflection to check the generated build constants and resource IDs. The build type must
 * match the debug flag, the package names must match the application ID, and the version fields
 * must be well formed. Every resource ID needs the 0x7f prefix, a type unique to its nested class,
 * and no duplicates.
 */
package com.valnevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class ConstantsTest {
  @Test
  public void buildIdentityIsConsistent() {
    assertEquals("debug".equals(BuildConfig.BUILD_TYPE), BuildConfig.DEBUG);
    assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
    assertEquals(R.class.getPackageName(), BuildConfig.APPLICATION_ID);
    assertTrue(BuildConfig.VERSION_NAME.matches("\\d+(\\.\\d+)*"));
    assertTrue(BuildConfig.VERSION_CODE >= 1);
  }

  @Test
  public void resourceIdsAreAppIdsTypedByClass() throws Exception {
    Set<Integer> ids = new HashSet<>();
    Set<Integer> types = new HashSet<>();
    for (Class<?> c : R.class.getDeclaredClasses()) {
      Field[] fields = c.getDeclaredFields();
      // The type is the top 16 bits, so the 0x7f prefix stays in it. For example, 0x7f030001 gives
      // 0x7f03, and every later field in the class must match it.
      int type = fields[0].getInt(null) >>> 16;
      assertTrue(c.getSimpleName(), types.add(type));
      for (Field f : fields) {
        int id = f.getInt(null);
        assertEquals(f.getName(), 0x7f, id >>> 24);
        assertEquals(f.getName(), type, id >>> 16);
        assertTrue(f.getName(), ids.add(id));
      }
    }
    // Exactly six nested resource classes are expected.
    assertEquals(6, types.size());
  }
}
