/*
 * Value object naming a field by name and descriptor. equals and hashCode both use the two
 * strings, so instances can key hash maps and sets.
 */
package app.signature

public class FieldSignature(name: String, descriptor: String) : Signature() {
   public final val name: String
   public final val descriptor: String

   init {
      this.name = name;
      this.descriptor = descriptor;
   }

   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is FieldSignature) {
         return false;
      } else {
         if (!(this.name == (other as FieldSignature).name)) {
            return false;
         } else if (!(this.descriptor == (other as FieldSignature).descriptor)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public override fun hashCode(): Int {
      // Combines the two hashes with a multiplier of 31, consistent with equals; Int overflow
      // simply wraps.
      return this.name.hashCode() * 31 + this.descriptor.hashCode();
   }

   public override fun toString(): String {
      return this.name + this.descriptor;
   }
}
