/*
 * Adapts a reflected parameter's type, annotations, name and vararg flag to JavaValueParameter,
 * answering each query from its constructor values.
 */
package app.reflect

import names.FqName
import names.Name
import java.lang.annotation.Annotation
import javamodel.JavaValueParameter

class ReflectValueParameter(
    private val type: JavaType,
    private val reflectAnnotations: Array<Annotation>,
    private val name: String?,
    private val vararg: Boolean
) : ReflectJavaElement(), JavaValueParameter {

    override fun getType(): JavaType = type

    override fun isVararg(): Boolean = vararg

    /**
     * Null when no name was supplied; otherwise wrapped as an identifier.
     */
    override fun getName(): Name? = name?.let { Name.identifier(it) }

    /**
     * Always false, whatever the parameter.
     */
    override val declaresDefaultValue: Boolean get() = false

    /**
     * Evaluated on each access rather than cached.
     */
    override val annotations: List<JavaAnnotation>
        get() = reflectAnnotations.annotationsOf()

    override fun findAnnotation(fqName: FqName): JavaAnnotation? = reflectAnnotations.findAnnotationOf(fqName)

    /**
     * A vararg parameter named xs prints as "<class name>: vararg xs: <type>"; an unnamed one
     * shows "null".
     */
    override fun toString(): String = ReflectValueParameter::class.java.name + ": " +
            (if (isVararg()) "vararg " else "") +
            getName() + ": " + getType()
}
