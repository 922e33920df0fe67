package TeldeVo;

/** Extra token data that a span of the SQL text may carry. */
public class TokenInfo
{
}
