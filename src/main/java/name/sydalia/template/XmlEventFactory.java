/*
 * Declares an abstract factory for XML event objects such as attributes, character data, comments,
 * namespaces, entity references and start and end elements, each built by a method that a concrete
 * subclass supplies. The two static newInstance methods pass an identifier and a class name to
 * ImplementationFinder and cast whatever it returns to this type, so a result of another type
 * raises ClassCastException. setErrorListener takes a ReaderContext.
 */
package name.sydalia.template;

import java.util.Iterator;

public abstract class XmlEventFactory {
   public abstract XmlAttribute createAttribute(String localName, String value);
   public abstract XmlAttribute createAttributeWithPrefix(String prefix, String namespaceUri, String localName, String value);
   public abstract XmlAttribute createAttributeWithName(PropertyKey name, String value);
   public abstract XmlCharacters createCharacters(String content);
   public abstract XmlCharacters createCData(String content);
   public abstract XmlComment createComment(String text);
   public abstract XmlEntityReference createEntityReference(String text);
   public abstract XmlStartDocument createStartDocument();
   public abstract XmlEndElement createEndElement(String prefix, String namespaceUri, String localName);
   /**
    * The namespaces argument is a raw Iterator, so the type of its elements is not checked at
    * compile time.
    */
   public abstract XmlEndElement createEndElementWithNamespaces(String prefix, String namespaceUri, String localName, Iterator namespaces);
   public abstract XmlEndElement createEndElementWithName(PropertyKey name, Iterator namespaces);
   public abstract XmlDeclaredEntity createEntityReferenceWithDeclaration(String name, Metadata2 declaration);
   public abstract XmlCharacters createSpace(String content);
   public abstract XmlNamespace createNamespace(String namespaceUri);
   public abstract XmlNamespace createNamespaceWithPrefix(String prefix, String namespaceUri);
   public abstract XmlNotationDeclaration createNotationDeclaration(String target, String data);
   public abstract XmlCharacters createIgnorableSpace(String content);
   public abstract XmlStartElement createStartElement();
   public abstract XmlStartElement createStartElementLocal(String text);
   public abstract XmlStartElement createStartElementWithPrefix(String first, String second) ;
   public abstract XmlStartElement createStartElementNs(String first, String second, boolean flag);
   public abstract XmlQualifiedStartElement createStartElementWithNamespace(String prefix, String namespaceUri, String localName);
   /**
    * Both iterators are raw, so the types of the attribute and namespace elements are not checked
    * at compile time.
    */
   public abstract XmlQualifiedStartElement createStartElementWithAttributes(String prefix, String namespaceUri, String localName, Iterator attributes, Iterator namespaces);
   public abstract XmlQualifiedStartElement createStartElementWithLocation(String prefix, String namespaceUri, String localName, Iterator attributes, Iterator namespaces, LocationInfo location);
   public abstract XmlQualifiedStartElement createStartElementWithName(PropertyKey name, Iterator attributes, Iterator namespaces);
   public abstract void setErrorListener(ReaderContext listener);
   /**
    * Protected, so only subclasses can construct instances, and other callers go through
    * newInstance.
    */
   protected XmlEventFactory() {
      super();
   }
   /**
    * Does the lookup with the caller's factoryId and class loader instead of the fixed identifier
    * used by the no-argument form. A NestedError from the lookup propagates unchanged.
    */
   public static XmlEventFactory newInstance(String factoryId, ClassLoader classLoader) throws NestedError {
      return (XmlEventFactory) ImplementationFinder.findWithClassLoader(factoryId, "com.bea.xml.stream.EventFactory", classLoader);
   }
   /**
    * Looks up the standard XMLEventFactory identifier without an explicit class loader.
    */
   public static XmlEventFactory newInstance() throws NestedError {
      return (XmlEventFactory) ImplementationFinder.find("javax.xml.stream.XMLEventFactory", "com.bea.xml.stream.EventFactory");
   }
}
