package TeldeVo;

/**
 * What a Template's content is set from.
 */
interface TemplateContext
{
}
