/*
 * Checks Shared's static path setters and its reflection helper.
 */
package com.zennorel.iq.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SharedTest {

  @Test
  void pathSettersCollapseDoubledSeparatorsInOnePass() {
    Shared.setGlobalAppPath("/home//u///app");
    // One pass replaces each pair of separators, so /// becomes // because the third slash is left
    // over after the first pair is collapsed.
    assertEquals("/home/u//app", Shared.getGlobalAppPath());
    Shared.setGlobalSystemLibraryPath("C:\\\\Users\\\\u\\lib");
    assertEquals("C:\\Users\\u\\lib", Shared.getGlobalSystemLibraryPath());
  }

  @Test
  void reflectCallsAPublicMethodWithOrWithoutAParameter() {
    assertEquals("x", Shared.getReflect("java.lang.StringBuilder", "append", String.class, "x").toString());
    // A null type and argument call the method with no parameter, so a fresh ArrayList's size()
    // gives 0; an unknown class comes out as IllegalStateException.
    assertEquals(0, Shared.getReflect("java.util.ArrayList", "size", null, null));
    assertThrows(IllegalStateException.class, () -> Shared.getReflect("com.zennorel.iq.NoSuchClass", "size", null, null));
  }
}
