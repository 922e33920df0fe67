package TeldeVo;

class EncodedTextBlock extends KeyMap {
    public String text = "";

    public EncodedTextBlock() {
        this.tag = 48;
    }

    @Override
    protected int parse(byte[] source, int offset) {
        int result = super.parse(source, offset);
        KeyMap buffer = new KeyMap();
        buffer.setFlag(false);
        buffer.setData(this.data);
        KeyMap list = new KeyMap();
        list.setFlag(false);
        list.setData(buffer.data);
        KeyMap header = new KeyMap();
        header.setFlag(false);
        header.setData(list.data);
        byte[] arr = header.data;
        String charset = "ISO-8859-1";
        try {
            this.text = new String(arr, charset);
            return result;
        } catch (Exception e) {
            this.text = "";
            return result;
        }
    }
}
