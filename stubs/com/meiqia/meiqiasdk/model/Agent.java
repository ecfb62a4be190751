// Stand-in for Meiqia's Agent model (com.meiqia.meiqiasdk.model), not served here: the agent
// serving the conversation (the app only passes it on).
package com.meiqia.meiqiasdk.model;

public class Agent {
}
