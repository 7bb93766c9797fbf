/*
 * Empty package-private interface, with its use restricted to library scope.
 */
package name.sydalia.template;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface RestrictedMarker {
}
