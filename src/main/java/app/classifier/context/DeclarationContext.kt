/*
 * Describes a receiver context for any declaration descriptor. It passes the receiver type and
 * optional parent context to ReceiverContext, exposes an optional scope, and prints only the
 * descriptor.
 */
package app.classifier.context

import descriptors.DeclarationDescriptor
import scopes.Scope
import typesystem.notnull.Type

class DeclarationContext(
  val declarationDescriptor: DeclarationDescriptor,
  receiverType: Type,
  override val scope: Scope?,
  typedContext: TypedContext?,
) : ReceiverContext(receiverType, typedContext), ContextOwner {

  override fun toString(): String {
    return "Cxt { ${declarationDescriptor} }"
  }
}
