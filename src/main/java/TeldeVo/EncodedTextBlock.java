/*
 * Decodes an element with tag 48 into text. After the superclass decodes, the data is handed
 * through three fresh AsnElement instances, each set from the previous one's data. The last one's
 * bytes become an ISO-8859-1 string, or empty text if that conversion throws.
 */
package TeldeVo;

class EncodedTextBlock extends AsnElement {
    public String text = "";

    public EncodedTextBlock() {
        this.tag = 48;
    }

    @Override
    protected int decodeContent(byte[] source, int offset) {
        int result = super.decodeContent(source, offset);
        AsnElement buffer = new AsnElement();
        buffer.setFlag(false);
        buffer.setData(this.data);
        AsnElement list = new AsnElement();
        list.setFlag(false);
        list.setData(buffer.data);
        AsnElement header = new AsnElement();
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
