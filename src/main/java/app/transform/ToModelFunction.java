/*
 * Adapts ImageEditor2Args.toModel to the Mapper interface by casting each input to Item.
 */
package app.transform;

import functions.Mapper;

import typesystem.notnull.Item;

class ToModelFunction implements Mapper {
    public static final ToModelFunction INSTANCE = new ToModelFunction();

    public ToModelFunction() {
    }

    @Override
    public Object map(Object obj) {
        // A non-Item argument fails here with ClassCastException.
        Item item = (Item) obj;
        return ImageEditor2Args.toModel(item);
    }
}
