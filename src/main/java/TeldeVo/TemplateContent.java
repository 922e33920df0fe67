package TeldeVo;

/**
 * The content of a Template.
 */
interface TemplateContent
{
}
