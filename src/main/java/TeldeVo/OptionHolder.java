/*
 * Decodes one of two forms from a reader: a next tag of 160 is read as CertificateFields, and
 * anything else as a list of ContentEntry items. On a fresh holder, the other field stays null.
 */
package TeldeVo;

import java.util.Vector;

class OptionHolder {
    public Vector<ContentEntry> namesList;
    public CertificateFields value;

    public OptionHolder() {
        this.namesList = null;
        this.value = null;
    }

    public void parse(ByteReader reader) {
        if(reader.peekTag() == 160) {
            this.value = new CertificateFields();
            this.value.decode(reader, 160);
        }
        else {
            this.namesList = new Vector<>();
            ContentEntry.readAll(reader, this.namesList);
        }
    }
}
