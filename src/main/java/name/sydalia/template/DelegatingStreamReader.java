/*
 * Wraps another StreamReader and passes every interface call to it unchanged, returning its result
 * or exception as is. Because the class is not final, a subclass can override only the calls it
 * wants to alter and inherit the rest. The wrapped reader sits in one mutable field, set by the
 * constructor or swapped later through setParent and read back through getParent. All cursor
 * state, such as the current event, its name, attributes and text, lives in the wrapped reader,
 * and this class keeps none of its own.
 */
package name.sydalia.template;

public class DelegatingStreamReader implements StreamReader {
   /**
    * Target of every forwarded call. It stays null after the no-argument constructor until
    * setParent runs, and any forwarded call made before then throws NullPointerException.
    */
   private StreamReader delegate;
   @Override
   public String getAttributeLocalName(int index) {
      return this.delegate.getAttributeLocalName(index);
   }
   @Override
   public PropertyKey getAttributeName(int index) {
      return this.delegate.getAttributeName(index);
   }
   @Override
   public String getAttributePrefix(int index) {
      return this.delegate.getAttributePrefix(index);
   }
   @Override
   public int getTextCharacters(int sourceStart, char[] target, int targetStart, int length) throws StreamException {
      return this.delegate.getTextCharacters(sourceStart, target, targetStart, length);
   }
   @Override
   public boolean hasText() {
      return this.delegate.hasText();
   }
   @Override
   public boolean isAttributeSpecified(int index) {
      return this.delegate.isAttributeSpecified(index);
   }
   @Override
   public String getAttributeType(int index) {
      return this.delegate.getAttributeType(index);
   }
   @Override
   public String getAttributeNamespace(int index) {
      return this.delegate.getAttributeNamespace(index);
   }
   @Override
   public int getAttributeCount() {
      return this.delegate.getAttributeCount();
   }
   @Override
   public String getLocalName() {
      return this.delegate.getLocalName();
   }
   @Override
   public void setAttributeValue(int index, String prefix, String value) throws StreamException {
      this.delegate.setAttributeValue(index, prefix, value);
   }
   @Override
   public String getCharacterEncodingScheme() {
      return this.delegate.getCharacterEncodingScheme();
   }
   @Override
   public int getNamespaceCount() {
      return this.delegate.getNamespaceCount();
   }
   @Override
   public String getNamespaceUriByIndex(int index) {
      return this.delegate.getNamespaceUriByIndex(index);
   }
   @Override
   public LocationInfo getLocationInfo() {
      return this.delegate.getLocationInfo();
   }
   @Override
   public int getTextLength() {
      return this.delegate.getTextLength();
   }
   @Override
   public String getNamespaceUriForPrefix(String prefix) {
      return this.delegate.getNamespaceUriForPrefix(prefix);
   }
   /**
    * Returns the reader currently wrapped, which is null if none was ever supplied.
    */
   public StreamReader getParent() {
      return this.delegate;
   }
   @Override
   public void close() throws StreamException {
      // Closes the wrapped reader itself, not just this wrapper, so the wrapped reader is closed
      // for anyone else holding it.
      this.delegate.close();
   }
   @Override
   public int nextTag() throws StreamException {
      return this.delegate.nextTag();
   }
   @Override
   public String getElementText() throws StreamException {
      return this.delegate.getElementText();
   }
   @Override
   public boolean isWhiteSpace() {
      return this.delegate.isWhiteSpace();
   }
   @Override
   public boolean isStandalone() {
      return this.delegate.isStandalone();
   }
   @Override
   public String getEncoding() {
      return this.delegate.getEncoding();
   }
   @Override
   public PropertyKey getName() {
      return this.delegate.getName();
   }
   @Override
   public String getPrefix() {
      return this.delegate.getPrefix();
   }
   @Override
   public Object getProperty(String name) {
      return this.delegate.getProperty(name);
   }
   @Override
   public String getText() {
      return this.delegate.getText();
   }
   @Override
   public String getVersion() {
      return this.delegate.getVersion();
   }
   @Override
   public String getPITarget() {
      return this.delegate.getPITarget();
   }
   @Override
   public boolean hasNext() throws StreamException {
      return this.delegate.hasNext();
   }
   @Override
   public boolean hasName() {
      return this.delegate.hasName();
   }
   @Override
   public String getPIData() {
      return this.delegate.getPIData();
   }
   @Override
   public boolean isEndElement() {
      return this.delegate.isEndElement();
   }
   @Override
   public String getAttributeValueAt(int index) {
      return this.delegate.getAttributeValueAt(index);
   }
   @Override
   public boolean isCharacters() {
      return this.delegate.isCharacters();
   }
   @Override
   public boolean isStartElement() {
      return this.delegate.isStartElement();
   }
   /**
    * Replaces the wrapped reader, and every later call goes to the new one. The old reader is
    * neither closed nor advanced, and none of its position carries over.
    */
   public void setParent(StreamReader parent) {
      this.delegate = parent;
   }
   @Override
   public int getTextStart() {
      return this.delegate.getTextStart();
   }
   @Override
   public int next() throws StreamException {
      // Advances the wrapped reader. Because this class caches nothing, every query method here
      // then reports the wrapped reader's new position.
      return this.delegate.next();
   }
   @Override
   public ReaderContext getReaderContext() {
      return this.delegate.getReaderContext();
   }
   @Override
   public String getPrefixAt(int index) {
      return this.delegate.getPrefixAt(index);
   }
   @Override
   public char[] getTextCharacters() {
      return this.delegate.getTextCharacters();
   }
   @Override
   public String getAttributeValueByName(String namespaceURI, String localName) {
      return this.delegate.getAttributeValueByName(namespaceURI, localName);
   }
   @Override
   public boolean hasAttributes() {
      return this.delegate.hasAttributes();
   }
   @Override
   public String getSystemId() {
      return this.delegate.getSystemId();
   }
   @Override
   public int getCharacterOffset() {
      return this.delegate.getCharacterOffset();
   }
   /**
    * Leaves the wrapped reader null, so setParent must run before any forwarded method is called.
    */
   public DelegatingStreamReader() {
      super();
   }
   /**
    * Wraps the given reader as is. A null argument is accepted here and fails only on the first
    * forwarded call.
    */
   public DelegatingStreamReader(StreamReader delegate) {
      super();
      this.delegate = delegate;
   }
}
