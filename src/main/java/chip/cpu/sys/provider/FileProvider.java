/*
 * Inherits all AndroidX FileProvider behavior unchanged, under a class name of its own.
 */
package chip.cpu.sys.provider;

public class FileProvider extends androidx.core.content.FileProvider
{

}
