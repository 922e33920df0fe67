package TeldeVo;

/// <summary>
/// Kind of content a node holds: only elements or only text.
/// </summary>
public
enum
    ContentType
{
    /**
     * A node holds either child elements only or text only, never a mix.
     */
    ElementOnly,TextOnly
}
