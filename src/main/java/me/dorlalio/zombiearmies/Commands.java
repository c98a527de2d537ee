/*
 * Handles the /za command for players. "summonsoldier" spends one gold block from the offhand per
 * soldier, spawns each soldier through SoldierZombie.CreateSoldierZombie and sets that army's
 * order to "h". "issue" writes an order letter under an army name in SoldierDataConfig. Each
 * soldier's repeating task reads that letter to decide its behaviour. Console and other non-player
 * senders only get a refusal message.
 */
package me.dorlalio.zombiearmies;

import me.dorlalio.zombiearmies.files.SoldierDataConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players get through, because summoning uses the player's location and offhand.
        if(sender instanceof Player)
        {
            Player player = (Player) sender;
            if(cmd.getName().equalsIgnoreCase("za"))
            {
                // With no arguments the sender gets the help text. Every other branch is chosen by
                // the first argument, compared without case.
                if(args.length == 0)
                {
                    sender.sendMessage(ChatColor.RED + "[ZombieArmies] Help Menu");
                    sender.sendMessage(ChatColor.RED + "/za - Help Menu");
                    sender.sendMessage(ChatColor.RED + "/za summonsoldier <RED/BLUE> <name> <amount> - Summon soldiers");
                    sender.sendMessage(ChatColor.RED + "/za issue <name> <order (a/h/f)>");
                }
                else if(args[0].equalsIgnoreCase("summonsoldier"))
                {
                    // There must be exactly four arguments, and the amount must be an optional
                    // sign followed by one to nine digits. Nine digits top out at 999999999, which
                    // fits in an int, so the parseInt calls below cannot overflow.
                    if(args.length == 4 && args[3].matches("[+-]?\\d{1,9}"))
                    {
                        if(args[1].equalsIgnoreCase("RED") || args[1].equalsIgnoreCase("BLUE"))
                        {
                            // "150" is rejected here. "0" or a negative number passes this check,
                            // but the loop below then runs no times, so the sender gets no message
                            // at all.
                            if(Integer.parseInt(args[3]) < 100)
                            {
                                // The offhand is checked and charged once per soldier. A player
                                // who asks for 5 while holding 3 blocks gets 3 soldiers, and each
                                // later pass takes the else branch, which sends the cost message.
                                for(int i = 0; i<Integer.parseInt(args[3]); i++)
                                {
                                    if(player.getInventory().getItemInOffHand().getType().equals(Material.GOLD_BLOCK))
                                    {
                                        // The offhand is replaced with a new plain gold block
                                        // stack that is one smaller than before. It is not the
                                        // same item with a reduced count.
                                        player.getInventory().setItemInOffHand(new ItemStack(Material.GOLD_BLOCK, player.getInventory().getItemInOffHand().getAmount() - 1));
                                        if(args[1].equalsIgnoreCase("RED"))
                                        {
                                            // The sender's name is stored as the creator. The
                                            // follow and target-player orders use it, and so does
                                            // the gold block refund in SoldierZombie.onDamage.
                                            SoldierZombie.CreateSoldierZombie(player.getLocation(), "RED", args[2], sender.getName());
                                        }
                                        else
                                        {
                                            SoldierZombie.CreateSoldierZombie(player.getLocation(), "BLUE", args[2], sender.getName());
                                        }
                                        // Every summon sets the army's order to hold ("h"), even
                                        // when soldiers already exist under that name with another
                                        // order. Saving and then reloading writes the file to disk
                                        // and reads it back.
                                        SoldierDataConfig.get().set(args[2], "h");
                                        SoldierDataConfig.save();
                                        SoldierDataConfig.reload();
                                        sender.sendMessage(ChatColor.RED + "Summoning!");
                                    }
                                    else
                                    {
                                        sender.sendMessage(ChatColor.RED + "Each soldier costs 1 gold block! Please hold it in your offhand!");

                                    }
                                }
                            }
                            else
                            {
                                sender.sendMessage(ChatColor.RED + "Due to potential abuse, you cannot spawn more than 100 soldiers at a time!");
                            }
                        }
                        else
                        {
                            sender.sendMessage(ChatColor.RED + "Invalid color! Please use RED or BLUE");

                        }
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + "Invalid usage! Correct format is '/za summonsoldier <RED/BLUE> <name> <amount>'");
                    }
                }
                else if(args[0].equalsIgnoreCase("issue"))
                {
                    // "issue" needs exactly two more arguments: the army name, then the order
                    // letter.
                    if(args.length == 3)
                    {
                        // Letters are matched case-sensitively here, while soldiers read the
                        // stored value without case. A new order takes effect on each soldier's
                        // next run of its task, at most one second later.
                        if(args[2].equals("a"))
                        {
                            SoldierDataConfig.get().set(args[1], "a");
                            SoldierDataConfig.save();
                            SoldierDataConfig.reload();
                            sender.sendMessage(ChatColor.RED + "Order Issued: [" + args[2] +"] (attack) for [" + args[1] + "]");
                        }
                        else if(args[2].equals("f"))
                        {
                            SoldierDataConfig.get().set(args[1], "f");
                            SoldierDataConfig.save();
                            SoldierDataConfig.reload();
                            sender.sendMessage(ChatColor.RED + "Order Issued: [" + args[2] +"] (follow) for [" + args[1] + "]");
                        }
                        else if(args[2].equals("h"))
                        {
                            SoldierDataConfig.get().set(args[1], "h");
                            SoldierDataConfig.save();
                            SoldierDataConfig.reload();
                            sender.sendMessage(ChatColor.RED + "Order Issued: [" + args[2] +"] (hold) for [" + args[1] + "]");
                        }
                        else if(args[2].equals("p"))
                        {
                            SoldierDataConfig.get().set(args[1], "p");
                            SoldierDataConfig.save();
                            SoldierDataConfig.reload();
                            sender.sendMessage(ChatColor.RED + "Order Issued: [" + args[2] +"] (target player) for [" + args[1] + "]");
                        }
                        else
                        {
                            // Any other letter leaves the stored order unchanged.
                            sender.sendMessage(ChatColor.RED + "Sorry, but that is not a valid order! Please use 'a' (attack soldiers), 'f' (follow creator), 'h' (hold position), or 'p' (target player)");
                        }
                    }
                    else
                    {
                        sender.sendMessage(ChatColor.RED + "Invalid usage! Correct format is '/za issue <name> <order (a/h/f)>'");
                    }
                }

                else
                {
                    sender.sendMessage(ChatColor.RED + "Invalid command! Type /za for help");
                }
            }

            }
        else
        {
            sender.sendMessage("[ZombieArmies] Only players can use those commands!");
        }
        // True is returned on every path, so Bukkit never prints the command's usage text.
        return true;
    }
}
