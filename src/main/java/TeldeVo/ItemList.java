package TeldeVo;

class ItemList extends ListBase {

    /**
     ** Get the item at the index.
     */
    public StorageState getItem(int index) {
        // The item is cast unchecked; an element of another type throws ClassCastException.
        return (StorageState)this.a.get(index);
    }

} // ItemList
