/*
 * Deep-link section keys: each LinkType's toString returns its lowercase path segment, such as pdd
 * or question.
 */
package ua.jalnedex.telvazo.refactoring.utils;

public interface Consts {
    enum LinkType {
        PDD("pdd"), ZNAKI("znaki"), RAZMETKA("razmetka"), PENALTY("penalty"), TEST_QUESTION("question");

        private String type;

        LinkType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }
}
