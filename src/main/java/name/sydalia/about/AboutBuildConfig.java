/*
 * Compile-time constants for the about module: debug disabled, its application id and a release
 * build type.
 */
package name.sydalia.about;

public final class AboutBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "name.sydalia.about";
  public static final String BUILD_TYPE = "release";
}
