/* Stub server handlers (see StubServer): the calls of one part of the app. */
package server;

final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register() {
    }
}
