/*
 * Describes a receiver context for a class descriptor. It passes the receiver type and optional
 * parent context to ReceiverContext, exposes an optional scope, and prints the type next to the
 * descriptor.
 */
package app.classifier.context

import descriptors.ClassDescriptor
import scopes.Scope
import typesystem.notnull.Type

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: Type,
    override val scope: Scope?,
    typedContext: TypedContext?,
) : ReceiverContext(receiverType, typedContext), ContextOwner {

    override fun toString(): String {
        return "${type}: Ctx { ${classDescriptor} }"
    }
}
