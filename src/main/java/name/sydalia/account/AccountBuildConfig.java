/*
 * Compile-time constants for the account module: debug disabled, its application id and a release
 * build type.
 */
package name.sydalia.account;

public final class AccountBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "name.sydalia.account";
  public static final String BUILD_TYPE = "release";
}
