package name.sydalia.template;

import androidx.annotation.RestrictTo;

/**
 * Marker interface restricted to use within the same library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface LibraryGroupMarker {
}
