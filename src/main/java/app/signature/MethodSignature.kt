/*
 * Value object for a method, identified by name and descriptor, with the same equality and hashing
 * scheme as FieldSignature.
 */
package app.signature

public class MethodSignature(name: String, descriptor: String) : Signature() {
   public final val name: String
   public final val descriptor: String

   init {
      this.name = name;
      this.descriptor = descriptor;
   }

   /**
    * A FieldSignature with identical strings is never equal to this, because the type check fails
    * first.
    */
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is MethodSignature) {
         return false;
      } else {
         if (!(this.name == (other as MethodSignature).name)) {
            return false;
         } else if (!(this.descriptor == (other as MethodSignature).descriptor)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public override fun hashCode(): Int {
      return this.name.hashCode() * 31 + this.descriptor.hashCode();
   }

   public override fun toString(): String {
      // Puts a colon between name and descriptor: run with ()V gives run:()V.
      return this.name + ":" + this.descriptor;
   }
}
