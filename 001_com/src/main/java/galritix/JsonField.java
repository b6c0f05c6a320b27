package galritix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a model field to a JSON key; fields without it are bound by their own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
	/**
	 * The exact JSON key, such as "is_success" for SimpleTopResult.success.
	 */
	String name();
}
