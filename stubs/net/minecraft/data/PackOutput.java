// Stand-in for the host (Minecraft): the folder generated data is written to.
package net.minecraft.data;

import java.nio.file.Path;

public record PackOutput(Path getOutputFolder) {}
