/*
 * Makes drag-and-drop nodes a kind of d0_2 without adding members.
 */
package draganddrop2

import h3.d0_2

interface DragAndDropModifierNode : d0_2
