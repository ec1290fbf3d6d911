/* Stub server handlers (see StubServer): the calls of one part of the app. */
package server;

final class ContentHandlers {
    private ContentHandlers() {
    }

    static void register() {
    }
}
