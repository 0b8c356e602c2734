// javax.inject's Provider (served) under the name the decompiled PlatformFactory implements it by.
package inject

typealias InstanceProvider = javax.inject.Provider<Any>
