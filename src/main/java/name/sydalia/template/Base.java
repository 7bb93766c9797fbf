/*
 * Declares an empty, instantiable class with no fields or methods.
 */
package name.sydalia.template;

public class Base {

}
