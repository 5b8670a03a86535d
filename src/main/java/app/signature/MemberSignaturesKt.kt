/*
 * Extension property on ClassDescriptor returning the methods list from describe(this); each read
 * calls describe again.
 */
package app.signature

import app.descriptors.describe
import app.metadata.ClassDescriptor
import app.metadata.MethodDescriptor

public val ClassDescriptor.overriddenMethods: List<MethodDescriptor>
  get() {
     return describe(this).methods
  }
