/*
 * Declares a named node that also exposes its Metadata2.
 */
package name.sydalia.template;

public interface NamedNode extends Named {

    Metadata2 getMetadata();

    String getName();
}
