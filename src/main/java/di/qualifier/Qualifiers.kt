package di.qualifier

/**
 * Qualifier by given name
 * @param name qualifier name
 */
fun namedQualifier(name: String): NamedQualifier = NamedQualifier(value = name)

/**
 * Qualifier for a given name
 * @param name qualifier name
 */
fun qualifierOf(name: String): NamedQualifier = NamedQualifier(value = name)
