// javax.inject's Provider (served) under the name the PlatformFactory implements it by.
package inject

typealias InstanceProvider = javax.inject.Provider<Any>
