package TeldeVo;

/**
 * Handles the events of a parser in one of its states (ParserState.createHandler).
 */
interface StateHandler
{
}
