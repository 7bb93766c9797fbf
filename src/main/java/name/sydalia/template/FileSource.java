/*
 * Supplies a File, declared non-null through the NonNull annotation.
 */
package name.sydalia.template;

import java.io.File;

public interface FileSource {
    @androidx.annotation.NonNull
    File getFile();
}
