/*
 * An exception that carries one fixed message and takes no arguments.
 */
package app.astra.presenter

@Suppress("SameParameterValue")
class SignNotSavedException : Exception("El signo no ha sido guardado")
