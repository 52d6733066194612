package app.runtime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JavaVersionTest {

    @Test
    public void agreesWithTheRunningJava() {
        assertEquals(Runtime.version().feature(), JavaVersion.getMajorVersion());
        assertEquals(Runtime.version().feature() >= 9, JavaVersion.isJava9OrNewer());
    }
}
