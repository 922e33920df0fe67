/*
 * Holds a string that is never null: setText maps null to empty, and both setters return 0.
 */
package TeldeVo;

public class TextHolder
{
    private String text;
    
    public TextHolder()
    {
        text = "";
    }
    
    public int textLength() {
        return text.length();
    }
    
    public int clear() {
        text = "";
        return 0;
    }
        
    public String getText() {
       return text;
    }
    
    public int setText(String _text) {
        text = (_text == null) ? "" : _text;
        return 0;
    }
}
