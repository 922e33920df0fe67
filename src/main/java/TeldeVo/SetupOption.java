package TeldeVo;

/**
 * The settings that the licence activator takes from its command line, each as --name, --email,
 * --trial or --product-key.
 */
public enum SetupOption
{
	/**
	 * PRODUCT_KEY is written --product-key on the command line.
	 */
	NAME, EMAIL, TRIAL, PRODUCT_KEY
}
