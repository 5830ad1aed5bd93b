// Stand-in for Firebase's event transport (not served here): where events go (backend, priority, extras).
package transport;

import priority.PriorityMapping;

public class TransportContextValue {
    public final String backendName;
    public final PriorityMapping priority;
    public final byte[] extras;

    TransportContextValue(String backendName, PriorityMapping priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static class Builder {
        private String backendName;
        private PriorityMapping priority;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(PriorityMapping priority) {
            this.priority = priority;
            return this;
        }

        /**
         * build() accepts a missing backend name in this stub, unlike Firebase's transport
         * builder, which throws IllegalStateException.
         */
        public TransportContextValue build() {
            return new TransportContextValue(backendName, priority, extras);
        }
    }
}
