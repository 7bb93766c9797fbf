/*
 * Holds a DTD notation's name, public id and system id, and writes them out as a <!NOTATION>
 * declaration.
 */
package name.sydalia.template;

import java.io.IOException;
import java.io.Writer;

public class NotationNode extends kz implements lt0 {
   protected final String name;
   protected final String publicId;
   protected final String systemId;

   public NotationNode(String name, String publicId, String systemId) {
      super(14);
      this.name = name;
      this.publicId = publicId;
      this.systemId = systemId;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public String getPublicId() {
      return this.publicId;
   }

   @Override
   public String getSystemId() {
      return this.systemId;
   }

   @Override
   protected void m0(Writer writer) throws IOException {
      writer.write("<!NOTATION ");
      writer.write(this.getName());
      // With a public id, the output is PUBLIC "pub", followed by the quoted system id if there is
      // one. With only a system id it is SYSTEM "sys", and with neither it is just the name. For
      // example, name n with system id a.dtd gives <!NOTATION n SYSTEM "a.dtd">.
      if (this.publicId != null) {
         writer.write(" PUBLIC \"");
         writer.write(this.publicId);
         writer.write(34);
      } else if (this.systemId != null) {
         writer.write(" SYSTEM");
      }

      if (this.systemId != null) {
         writer.write(" \"");
         writer.write(this.systemId);
         writer.write(34);
      }

      writer.write(62);
   }
}
