/* Stub server handlers (see StubServer): the calls of one part of the app. */
package server;

final class AppHandlers {
    private AppHandlers() {
    }

    static void register() {
    }
}
