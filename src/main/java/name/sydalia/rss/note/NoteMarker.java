/*
 * An empty interface with no members, usable only as a type.
 */
package name.sydalia.rss.note;

public interface NoteMarker {

}
