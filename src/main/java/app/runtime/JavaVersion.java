package app.runtime;

public class JavaVersion {

    /**
     * Parsed once when the class loads; every caller sees the same cached value.
     */
    private static final int majorVersion = parseMajorVersion();

    public static int getMajorVersion() {
        return majorVersion;
    }

    public static boolean isJava9OrNewer() {
        return majorVersion >= 9;
    }

    // "1.8.0_x" style versions carry the major number in the second part
    private static int parseMajorVersion() {
        String version = System.getProperty("java.version");
        // An early-access suffix such as "17-ea" is split off too.
        String[] parts = version.split("[._-]");

        final int firstPart = Integer.parseInt(parts[0]);
        // Older runtimes report "1.x", so "1.8.0_x" yields 8 while "11.0.2" yields 11.
        if (firstPart == 1 && parts.length > 1) {
            return Integer.parseInt(parts[1]);
        }
        return firstPart;
    }
}
