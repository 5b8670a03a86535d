/*
 * Wraps a class descriptor as a typed context whose type is always read live from the descriptor's
 * default type. Equality and hashing use only the descriptor, so the context can serve as a map
 * key or set member.
 */
package app.classifier.context

import descriptors.ClassDescriptor
import typesystem.notnull.DefaultType

open class ClassDescriptorContext(
  final override val classDescriptor: ClassDescriptor,
  root: ClassDescriptorContext?,
) : TypedContext, DescriptorHolder {

  override val type: DefaultType
    get() = classDescriptor.defaultType

  // Falls back to this instance when no root context is given.
  private val root: ClassDescriptorContext = root ?: this

  private val originalDescriptor: ClassDescriptor = classDescriptor

  /**
   * Compares descriptors only and ignores root. Two contexts built for the same descriptor with
   * different roots are equal, and a non-context argument compares the descriptor with null,
   * giving false.
   */
  override fun equals(other: Any?): Boolean {
    return classDescriptor == (other as? ClassDescriptorContext)?.classDescriptor
  }

  override fun hashCode(): Int {
    return classDescriptor.hashCode()
  }

  override fun toString(): String {
    return "Class{$type}"
  }
}
