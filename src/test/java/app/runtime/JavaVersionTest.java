package app.runtime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Method;

public class JavaVersionTest {

    @Test
    public void agreesWithTheRunningJava() {
        assertEquals(Runtime.version().feature(), JavaVersion.getMajorVersion());
        assertEquals(Runtime.version().feature() >= 9, JavaVersion.isJava9OrNewer());
    }

    @Test
    public void readsTheMajorNumberOfAnEarlyAccessBuild() throws Exception {
        // Loads the class with the real version before the property is changed.
        JavaVersion.getMajorVersion();
        String real = System.getProperty("java.version");
        System.setProperty("java.version", "17-ea");
        try {
            Method parse = JavaVersion.class.getDeclaredMethod("parseMajorVersion");
            parse.setAccessible(true);
            assertEquals(17, parse.invoke(null));
        } finally {
            System.setProperty("java.version", real);
        }
    }
}
