package TeldeVo;

class ObjectItemList extends ListBase {
    public CodecTaskBase getItem(int i) {
        // Casts the stored item to CodecTaskBase, so a list item of any other type throws
        // ClassCastException.
        return (CodecTaskBase)this.a.get(i);
    }
}
