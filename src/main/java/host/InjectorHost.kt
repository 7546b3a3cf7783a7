package host

/** Marks the Application that is injected by its ApplicationInjector (DaggerApplication.injector). */
interface InjectorHost
