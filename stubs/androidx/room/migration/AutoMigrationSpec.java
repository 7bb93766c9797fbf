/* Stand-in for androidx.room.migration.AutoMigrationSpec (Google's repository is out of reach here). */
package androidx.room.migration;

/**
 * Lacks Room's default onPostMigrate hook.
 */
public interface AutoMigrationSpec {
}
